/*
 * Declares no members of its own beyond those inherited from PanelController.
 */
package app.ui.base;

import app.ui.dialog.PanelController;

public interface ActivityView extends PanelController{

}
