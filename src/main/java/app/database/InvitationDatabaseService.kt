/*
 * Mirrors invitations into the local database and reads them back for one location. Each call
 * fetches the DAO from AppDatabase. Deletes by id and inserts are launched on databaseScope and
 * return before they finish. The location-wide delete blocks until it is done, so a caller can
 * clear a location and then insert fresh rows in that order.
 */
package app.database

import android.content.Context
import app.animation.UriUtils
import app.data.entity.InvitationEntity
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.Invitation

object InvitationDatabaseService : DatabaseHolder() {

    @JvmStatic
    fun deleteInvitation(context: Context, invitationId: Int) {
        // When getDatabase yields null, dao is null and the launched delete does nothing.
        val dao = AppDatabase.getDatabase(context)?.invitationDao()
        // Returns before the row is removed, so a read issued right after may still see it.
        databaseScope.launch {
            dao?.deleteById(invitationId)
        }
    }

    @JvmStatic
    fun deleteInvitationsAtLocation(context: Context, locationId: Int) {
        val dao = AppDatabase.getDatabase(context)?.invitationDao()
        // Waits for the delete, so that inserts made after this call are not cleared by it.
        runBlocking {
            dao?.deleteByLocation(locationId)
        }
    }

    @JvmStatic
    fun insertInvitation(context: Context, invitation: Invitation) {
        val dao = AppDatabase.getDatabase(context)?.invitationDao()

        // The entity is built inside the coroutine, so it takes the Invitation's fields as they
        // are when the coroutine runs, not when this method is called.
        databaseScope.launch {
            dao?.insert(InvitationEntity(
                    invitation.id,
                    invitation.name,
                    invitation.email,
                    invitation.status,
                    invitation.type,
                    invitation.role,
                    invitation.locationId,
                    invitation.sentAt,
                    invitation.expiresAt,
                    invitation.code
            ))
        }
    }

    /**
     * Must be called from a coroutine. Unlike the writers, it throws a NullPointerException when
     * the database is unavailable instead of returning an empty list.
     */
    suspend fun getInvitationsAtLocation(context: Context, locationId: Int) : MutableList<Invitation> {

        val dao = AppDatabase.getDatabase(context)?.invitationDao()

        return dao!!.getByLocation(locationId!!).map {
            Invitation().apply {
                id = it.id
                name = it.name
                // Only the full name is stored: its first word is the first name.
                firstName = it.name?.substringBefore(' ')
                // A missing space gives "", so "Jo" yields lastName "", while "Jo Ann Lee" yields
                // firstName "Jo" and lastName "Ann Lee".
                lastName = it.name?.substringAfter(' ', "")
                email = it.email
                status = it.status
                // The resource URI is rebuilt from the stored location id; it is not read from the
                // row.
                resourceUri = UriUtils.buildResourceUri("/v1/locations/", it.location.toLong())
                type = it.type
                role = it.role
                sentAt = it.sentAt
                expiresAt = it.expiresAt
            }
        }.toMutableList()
    }

}
