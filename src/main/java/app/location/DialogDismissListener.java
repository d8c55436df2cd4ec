package app.location;

import android.content.DialogInterface;

/**
 * Closes the dialog on any button. Types 0–2 cancel, which also fires the cancel listener. Type 3
 * only dismisses. Other values do nothing.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mValue;

    private void onDialogButton(DialogInterface dialogInterface, int i) {
    }

    public DialogDismissListener(int i) {
        this.mValue = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mValue) {
            case 0:
                dialogInterface.cancel();
                break;
            case 1:
                dialogInterface.cancel();
                break;
            case 2:
                dialogInterface.cancel();
                break;
            case 3:
                dialogInterface.dismiss();
                break;
        }
    }
}
