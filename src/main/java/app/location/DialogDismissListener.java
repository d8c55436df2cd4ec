/*
 * Closes the dialog whose button was clicked. Types 0 to 2 cancel it, which also fires any cancel
 * listener. Type 3 only dismisses it, and any other type does nothing.
 */
package app.location;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;

    private void onDialogButton(DialogInterface dialog, int which) {
    }

    public DialogDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                dialog.cancel();
                break;
            case 1:
                dialog.cancel();
                break;
            case 2:
                dialog.cancel();
                break;
            case 3:
                dialog.dismiss();
                break;
        }
    }
}
