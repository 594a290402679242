package app.util

import android.util.Log

import gc.r_2

import x8.l_2
import x8.t_2
import x8.u_2

class ReportingTree : nf.a_2.b_2() {
  override fun f(
    priority: Int
  ): Boolean {
    // Only ERROR and ASSERT priorities pass.
    return priority >= Log.ERROR
  }

  // Queues the message on the reporter's worker and, if given, the throwable too.
  override fun g(message: String, e: Throwable?) {
    val core = r_2.a0().a
    // The log task gets time relative to core.d. The error task below gets absolute wall-clock
    // time.
    val elapsed = System.currentTimeMillis() - core.d
    val controller = core.g
    val logTask = t_2(controller, elapsed, message)
    controller.e.a(logTask)
    if (e != null) {
      val errorController = core.g
      val thread = Thread.currentThread()
      val timestamp = System.currentTimeMillis()
      val recordTask = u_2(errorController, timestamp, e, thread)
      val worker = errorController.e
      worker.a(l_2(recordTask))
    }
  }
}
