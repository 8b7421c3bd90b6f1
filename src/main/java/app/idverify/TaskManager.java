/*
 * A single eagerly created instance keeps a list of AsyncTasks so they can all be cancelled
 * together.
 */
package app.idverify;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

public class TaskManager {
    public ArrayList<AsyncTask> tasks = new ArrayList<AsyncTask>();
    public void addTask(AsyncTask task) {
        tasks.add(task);
        task.toString();
    }
    /**
     * cancel(true) may interrupt tasks that are already running. Clearing the list afterwards
     * means a second call finds nothing.
     */
    public void cancelAll() {
        Iterator<AsyncTask> iterator = tasks.iterator();
        while(iterator.hasNext()) {
            AsyncTask task = iterator.next();
            task.toString();
            task.cancel(true);
        }
        tasks.clear();
    }
    public static TaskManager instance = new TaskManager();
    public static TaskManager getInstance() {
        return instance;
    }
}
