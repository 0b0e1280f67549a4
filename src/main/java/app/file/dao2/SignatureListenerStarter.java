/*
 * Attaches a SignatureChangeObserver to the owner's signature LiveData with observeForever, which
 * needs no lifecycle owner and must run on the main thread.
 */
package app.file.dao2;

public final class SignatureListenerStarter implements Runnable {
   public final SignatureCache owner;

   public SignatureListenerStarter(SignatureCache owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      SignatureCache owner = this.owner;
      owner.getSignatureLiveData().observeForever(new SignatureChangeObserver(owner));
   }
}
