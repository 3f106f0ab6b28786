/*
 * Parcelable creator for GoogleSignInAccount. Starting at the object header, it walks the
 * safe-parcel fields, matching each by its numeric id (1 version, 2 to 5 identity strings, 6 photo
 * Uri, 7 auth code, 8 expiry seconds, 9 to 12 further strings and the granted Scope list). After
 * checking that the walk ended exactly at the object's end, it rewinds the parcel and hands it to
 * GoogleSignInAccount.CREATOR. The result is an instance built by the library.
 */
package signin.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The position before the header is kept so the library creator can later reread the same
        // object from its start.
        int start = parcel.dataPosition();
        // Returns the offset where this object's data ends; it throws if the header is not a valid
        // object header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList grantedScopes = null;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        String givenName = null;
        String familyName = null;
        int versionCode = 0;
        long expirationTimeSecs = 0;
        // Reads each field by its id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            // Each header packs a field id and a size; the read helpers use the size to consume
            // exactly one field.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    expirationTimeSecs = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    grantedScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    familyName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop stopped anywhere other than the recorded end, for example after a
        // field overran the object's size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor is the library's own; its public CREATOR reads the same fields again.
        parcel.setDataPosition(start);
        return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets Parcel fill typed arrays; a negative size throws NegativeArraySizeException.
        return new GoogleSignInAccount[size];
    }
}
