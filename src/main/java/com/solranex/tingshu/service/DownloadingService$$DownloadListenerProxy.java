/*
 * Adapts Aria's scheduler callbacks to DownloadingService: setListener stores the service, and
 * each task callback forwards to the matching handle method.
 */
package com.solranex.tingshu.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadingService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  public DownloadingService obj;

  /**
   * The cast fails with ClassCastException for any other object, and obj stays null until this is
   * called.
   */
  @Override
  public void setListener(Object paramObj) {
    this.obj = (DownloadingService)paramObj;
  }

  public void onTaskCancel(DownloadTask task) {
    this.obj.handleTaskCancel(task);
  }

  public void onTaskComplete(DownloadTask task) {
    this.obj.handleTaskComplete(task);
  }

  /**
   * The exception is dropped; handleTaskFail sees only the task.
   */
  public void onTaskFail(DownloadTask task, Exception e) {
    this.obj.handleTaskFail(task);
  }

  public void onTaskStart(DownloadTask task) {
    this.obj.handleTaskStart(task);
  }

  public void onTaskStop(DownloadTask task) {
    this.obj.handleTaskStop(task);
  }
}
