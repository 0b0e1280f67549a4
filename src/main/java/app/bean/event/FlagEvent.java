package app.bean.event;

public class FlagEvent {

  public FlagEvent(boolean isGrantAllFiles){
    this.isGrantAllFiles = isGrantAllFiles;
  }

  /**
   * Field initializers run before the constructor body, so the passed value always replaces false.
   */
  public boolean isGrantAllFiles = false;

}
