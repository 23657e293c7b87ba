public class Wait {
  
  public static void quickPause(int interval)
  {
      try {
        Thread.currentThread().sleep(interval);
      }
      catch (InterruptedException ex) 
      {
      }
  }
}
