/*
 * Runs queued tasks one at a time on its own thread. addTask appends to a first-in, first-out list
 * and wakes the worker. stopTask sets the stop flag and wakes it. run waits on the list's lock,
 * takes the first task and calls its method with the task's args and callback.
 */
package talravia.export;

import android.util.Log;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public class DoAyncExecute extends Thread {
	private boolean 			mIsStop = false;
	private LinkedList<Task> 	taskList = new LinkedList<Task>();
	
	public void addTask(Task task)
	{
		assert(task != null);
		if(task != null)
		{
			synchronized (taskList) 
			{
				taskList.add(task);
				taskList.notify();
			}
		}
	}
	
	public void stopTask()
	{
		synchronized (taskList) 
		{
			mIsStop = true;
			taskList.notify();
		}
	}
	@Override
	public void run()
	{
		// Once the stop flag is seen, any tasks still queued are never run.
		while(mIsStop == false)
		{
			Task task = null;
			synchronized (taskList) 
			{
				try 
				{	
					// The stop flag is checked again under the lock, so a stop issued before the
					// wait does not leave the thread asleep. The size is tested again after waking
					// because stopTask also notifies.
					if(taskList.size() == 0 && mIsStop == false)
						taskList.wait();
					
					if(taskList.size() > 0)
					{
						task = taskList.removeFirst();
					}
				}
				catch (InterruptedException e) 
				{
					Log.e("DoExecute.run", "error:" + e.getMessage());
				} 
				catch(NoSuchElementException e)
				{
					Log.e("DoExecute.run", "error:" + e.getMessage());
				}
			}
			// Run outside the lock, so addTask and stopTask don't wait for the task.
			if(task != null)
				task.method.Execute(task.args, task.callBack);
		}
	}
}
