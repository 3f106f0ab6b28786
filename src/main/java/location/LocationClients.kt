package location

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices

/** The fused location provider of Play services, under the names the app uses. */
typealias LocationClient = FusedLocationProviderClient

/** Receives the fixes of a location request. */
typealias LocationUpdateCallback = LocationCallback

object LocationClients {
    @JvmStatic
    fun create(context: Context): LocationClient = LocationServices.getFusedLocationProviderClient(context)

    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): LocationClient = create(context)
}
