/*
 * Plain holder for one image's bytes, position index and dirty and done flags, built through
 * create.
 */
package app.transform;

public final class ImageSlot {

  public boolean dirty;
  public byte[] data;
  public int position;
  public boolean done;

  public static ImageSlot create(int index) {
    ImageSlot imageSlot = new ImageSlot();
    imageSlot.done = false;
    imageSlot.position = index;

    return imageSlot;
  }

}
