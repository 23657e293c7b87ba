/**
 * Blocks the calling thread for the given milliseconds, ignoring any interruption.
 */
public class Wait {
  
  public static void quickPause(int interval)
  {
      try {
        Thread.sleep(interval);
      }
      catch (InterruptedException ex) 
      {
      }
  }
}
