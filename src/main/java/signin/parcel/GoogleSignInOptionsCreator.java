/*
 * Parcelable creator for GoogleSignInOptions, read from a safe-parcel object. Field ids map as
 * follows: 1 version, 2 Scope list, 3 Account, 4 to 6 request flags, 7 server client id, 8 hosted
 * domain, 9 extension list and 10 log session id. Unmatched ids are skipped. After the walk is
 * confirmed to end at the object boundary, the parcel is rewound to where the header began.
 * GoogleSignInOptions.CREATOR then builds the returned instance from the same bytes.
 */
package signin.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Recorded before the header is consumed, because the delegated read must start from the
        // header.
        int start = parcel.dataPosition();
        // Gives the end offset of this object; a malformed header throws instead.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList scopes = null;
        Account account = null;
        String serverClientId = null;
        String hostedDomain = null;
        ArrayList extensions = null;
        String logSessionId = null;
        boolean idTokenRequested = false;
        boolean serverAuthCodeRequested = false;
        boolean forceCodeForRefreshToken = false;
        int versionCode = 0;
        // Reads each field by its id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            // The header carries both the field id chosen by the switch and the byte size each
            // reader consumes.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    idTokenRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    serverAuthCodeRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    forceCodeForRefreshToken = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    serverClientId = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    hostedDomain = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    logSessionId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the reads did not land exactly on the end offset, which catches sizes that
        // disagree with the data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor is the library's own; its public CREATOR reads the same fields again.
        parcel.setDataPosition(start);
        return GoogleSignInOptions.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Supplies a GoogleSignInOptions-typed array for Parcel's array reads; negative sizes
        // throw NegativeArraySizeException.
        return new GoogleSignInOptions[size];
    }
}
