/*
 * Room entity holding one snapshot of the profile details list, stored as JSON in the LiverService
 * column through ListConverter.
 */
package divya.games.android.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import divya.games.android.Models.ProfileDetailsModal;

import java.util.List;

@Entity(tableName = "ProfileDetailListTable")
public class ProfileDetailListTable {
    /**
     * Left at 0 before insert, so that nullif(?, 0) in the insert makes SQLite assign the id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "LiverService")
    public List<ProfileDetailsModal> profileDetailsModals = null;

    public ProfileDetailListTable(List<ProfileDetailsModal> profileDetailsModals) {
        this.profileDetailsModals = profileDetailsModals;
    }

    public List<ProfileDetailsModal> getProfileDetailsModals() {
        return profileDetailsModals;
    }
}
