package app.ui;

import dialog.ActionDialog;

/**
 * Dialog listener whose action has no effect.
 */
public final class NoOpDialogCallback implements ActionDialog.Listener {

    @Override
    public void onAction() {
    }
}
