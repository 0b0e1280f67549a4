package app.bean.event;

public class FlagEvent {

  public FlagEvent(boolean open){
    this.open = open;
  }

  /**
   * Whether the loading dialog the event is for opens (true) or closes (false).
   */
  public boolean open = false;

}
