/*
 * Handles a tap on a saved place's delete button by opening a yes/no confirmation dialog. The yes
 * button gets a DialogConfirmListener built with this listener, the code 2 and the row position.
 * The no button gets a DialogDismissListener built with the code 3.
 */
package app.location;

import android.app.AlertDialog;
import android.view.View;

public final class DeleteClickListener implements View.OnClickListener{
	
	public DeleteClickListener(LocationAdapter adapter, String name, long id){
         this.adapter = adapter;
         this.placeName = name;
         this.placeId = id;
     }

     public final LocationAdapter adapter;
     
     public final String placeName;
     
     public final long placeId;

 	@Override
 	public final void onClick(final View v) {
 		
 		// The tag is the row position that LocationAdapter.getView set on the button. A view with
 		// no tag yields null here.
 		final Integer pos = (Integer) v.getTag();
 		AlertDialog.Builder adb =new AlertDialog.Builder(adapter.context);
		adb.setMessage("Are you sure you want to delete " + placeName);
		adb.setPositiveButton("YES",new DialogConfirmListener(this, 2, pos));
		adb.setNegativeButton("NO", new DialogDismissListener(3));

		adb.show();
 		
 	}
}
