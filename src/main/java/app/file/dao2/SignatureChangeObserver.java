/*
 * Reacts to each change of the owner's signature LiveData. It rebuilds the owner's set of deleted
 * keys from the entries marked deleted, each key in the form "id-uuid". It then passes
 * owner.filterDeleted(list) to every registered listener.
 */
package app.file.dao2;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SignatureChangeObserver implements Observer {
   public final SignatureCache owner;

   public SignatureChangeObserver(SignatureCache owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object value) {
      SignatureCache owner = this.owner;
      List list = (List) value;
      // Cleared first so the set reflects only the latest list, and keys from earlier lists do not
      // linger.
      owner.getDeletedKeys().clear();
      Set deletedKeys = owner.getDeletedKeys();
      // Collect the "id-uuid" keys of the deleted signatures
      ArrayList deleted = new ArrayList<>();
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (((SignatureInfo) item).getDeleted()) {
            deleted.add(item);
         }
      }
      ArrayList keys = new ArrayList<>(deleted.size());
      for (SignatureInfo info : (ArrayList<SignatureInfo>) deleted) {
         // For example, id 7 with uuid "u1" gives the key "7-u1".
         keys.add(info.getId() + "-" + info.getUuid());
      }
      deletedKeys.addAll(keys);
      Iterator<SignatureCache.SignatureListener> listenerIterator = owner.getListeners().iterator();
      while (listenerIterator.hasNext()) {
         // filterDeleted is called again for each listener, after the key set has been refreshed.
         listenerIterator.next().onSignaturesChanged(owner.filterDeleted(list));
      }
   }
}
