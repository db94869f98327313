package app.news.ui.listener;

import b.n.d.Fragment;

public interface FragmentListener {

    /**
     * Receives the fragment that reports itself ready.
     */
    void onFragmentReady(Fragment fragment);
}
