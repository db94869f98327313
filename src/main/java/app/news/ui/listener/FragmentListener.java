/*
 * Single-method callback that receives a Fragment through onFragmentReady.
 */
package app.news.ui.listener;

import androidx.fragment.app.Fragment;

public interface FragmentListener {

    void onFragmentReady(Fragment fragment);
}
