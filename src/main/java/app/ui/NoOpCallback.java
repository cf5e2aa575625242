package app.ui;

import dialog.ActionDialog;

/**
 * Dialog listener that does nothing when the action is chosen.
 */
public final class NoOpCallback implements ActionDialog.Listener {

    @Override
    public void onAction() {
    }
}
