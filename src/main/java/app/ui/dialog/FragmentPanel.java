/*
 * Extends a panel controller so that it can hold a Fragment, through a getter and a setter.
 */
package app.ui.dialog;

import androidx.fragment.app.Fragment;

public interface FragmentPanel extends PanelController {

    Fragment getFragment();
    void setFragment(Fragment fragment);

}
