/*
 * Rebuilds a zzdmw from a safe-parcel stream and supplies arrays of it. Fields are read by id
 * until the object's end position: field 1 is an int and field 2 is a byte array. Any other id is
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzdmw;

public final class ByteArrayResponseCreator implements Parcelable.Creator<zzdmw> {
    @Override
    public final zzdmw createFromParcel(Parcel parcel) {
        byte[] bytes = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        // If a field is absent, its default stays: the int is 0 and the bytes are null. Unknown
        // ids are skipped, so extra fields written by a sender do not stop parsing.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Verifies that reading stopped exactly at the end position the header declared.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzdmw(i, bytes);
    }

    @Override
    public final zzdmw[] newArray(int i) {
        return new zzdmw[i];
    }
}
