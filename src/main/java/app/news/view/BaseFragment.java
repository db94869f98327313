package app.news.view;

import b.n.d.Fragment;

import app.news.ui.listener.FragmentListener;

import h.l.b.Intrinsics;

public class BaseFragment extends Fragment {


    public BaseFragment(){
        Intrinsics.checkNotNullExpressionValue(getClass().getSimpleName(), "javaClass.simpleName");
    }

    /**
     * Never assigned in this class, so it stays null until set from outside.
     */
    public FragmentListener fragmentListener;


}
