package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.utilities.mortgagecalculator.R;
import com.utilities.mortgagecalculator.activities.FeedbackActivity;

import app.location.DialogActionListener;

/**
 * Answer buttons of the "Do you like this app?" dialog. type 0 (YES) saves like_app true and
 * opens the store page; type 1 (NO) saves false and opens the feedback screen.
 */
public class RateDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int type;

    public RateDialogListener(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.theme_color_shared_preferences), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (type == 0) {
            editor.putBoolean("com.utilities.mortgagecalculator.like_app", true);
            editor.commit();
            new DialogActionListener(1, this).onClick(dialog, which);
        } else {
            editor.putBoolean("com.utilities.mortgagecalculator.like_app", false);
            editor.commit();
            context.startActivity(new Intent(context, FeedbackActivity.class));
        }
    }
}
