package app.ui.dialog;

import b.n.d.m_2;

public interface FragmentPanel extends PanelController {

    m_2 getFragment();
    void setFragment(m_2 fragment);

}
