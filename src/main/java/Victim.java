// blocked thread practice

public class Victim extends Thread {// extends - threads start thread.run()- - implements uses runnable

	
	//victim tries to use resource which is locked.
	//victim thread waits while the resource is locked
	// meanwhile the other thread which locked the task retains the lock until the defined task is complete (the program can resume once that task is completed)
	// then the program continues
	
	boolean flag = false;
	public synchronized void callee(boolean callmyself){//synchronized whenever needing threading
			//referenced as a shared resource
			//two opportunities to do this work 
			//the two methods are referenced by different threads so do it for both
		if(flag==true) return; //does not sleep but does not run
		System.out.println("callee ran!");
		
		//run on the fist thread
		if(callmyself)
			start(); //calls victim run
		try{
			Thread.sleep(1000);
		}catch(InterruptedException e){};
		flag=true;
		
	}
	//run on second thread
	public void run(){
		System.out.println("victim ran!");
		callee(false); //blocks until the first call releases the lock, then returns since flag is already set
	}
}
