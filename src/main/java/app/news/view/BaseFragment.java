/*
 * Fragment subclass that only adds a public FragmentListener field, which is null until a caller
 * sets it.
 */
package app.news.view;

import androidx.fragment.app.Fragment;

import app.news.ui.listener.FragmentListener;

public class BaseFragment extends Fragment {


    public BaseFragment(){
    }

    public FragmentListener fragmentListener;


}
