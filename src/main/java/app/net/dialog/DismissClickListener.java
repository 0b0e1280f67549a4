/*
 * Click handler that dismisses the ChangeNetDialog it was built with, whichever view was clicked.
 */
package app.net.dialog;

import android.view.View;

 public final class DismissClickListener implements View.OnClickListener {
   public final ChangeNetDialog dialog;
   @Override
   public final void onClick(View view) {
     dialog.dismiss();
   }

   public DismissClickListener(ChangeNetDialog dialog) {
     this.dialog = dialog;
   }
 }
