/*
 * Reports a service status from status-page components and keeps the fetched list in cachedItems
 * for the life of the process. requestStatus answers at once from a non-empty cache. Otherwise it
 * enqueues a fetch, refills the cache from a successful body and reports computeStatus to the
 * listener, or UNKNOWN on failure.
 */
package app.status

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import statuspage.Component
import statuspage.StatusPageClient

object StatusRepository {

  private var cachedItems = ArrayList<Component>()

  // Degraded when any component of the PROD group is not operational.
  fun computeStatus(): ServiceStatus {
    // Null when no group named PROD exists.
    val groupId = cachedItems.firstOrNull { it.isGroup && it.name == "PROD" }?.groupId
    // An empty cache, as before any successful fetch, counts as operational.
    if (cachedItems.isEmpty()) {
      return ServiceStatus.OPERATIONAL
    }

    cachedItems.forEach {
      if (it.groupId == groupId) {
        // For example, a PROD member whose status is "degraded", or any string other than
        // "operational", returns DEGRADED at once.
        if (it.status != ServiceStatus.OPERATIONAL.status) {
          return ServiceStatus.DEGRADED
        }
      }
    }

    return ServiceStatus.OPERATIONAL
  }

  fun requestStatus(callback: StatusListener) {
    if (cachedItems.isNotEmpty()) {
      callback.onStatusChanged(computeStatus())
      return
    }

    StatusPageClient.instance.fetchComponents().enqueue(object : Callback<List<Component>> {
      override fun onResponse(call: Call<List<Component>>, response: Response<List<Component>>) {
        if (response.isSuccessful) {

          response.body()?.let {
            cachedItems.clear()
            cachedItems.addAll(it)
          }

          callback.onStatusChanged(computeStatus())
        }
      }

      // On failure the listener is told the status is unknown.
      override fun onFailure(call: Call<List<Component>>, t: Throwable) {
        callback.onStatusChanged(ServiceStatus.UNKNOWN)
      }
    })
  }

  enum class ServiceStatus(val status: String) {
    OPERATIONAL("operational"),
    DEGRADED("degraded"),
    UNKNOWN("unknown")
  }

  interface StatusListener {
    fun onStatusChanged(status: ServiceStatus)
  }
}
