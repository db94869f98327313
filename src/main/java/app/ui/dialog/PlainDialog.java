package app.ui.dialog;

/**
 * Marker type adding nothing to PanelController; DialogHost uses it for updateDialog.
 */
public interface PlainDialog extends PanelController {
}
