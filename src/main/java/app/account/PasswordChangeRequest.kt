package app.account

import com.google.gson.annotations.SerializedName

/**
 * Body of the password change: the new password, and the current one that proves the change.
 */
class PasswordChangeRequest(
    @SerializedName("new_password") val newPassword: String?,
    @SerializedName("old_password") val oldPassword: String?
)
