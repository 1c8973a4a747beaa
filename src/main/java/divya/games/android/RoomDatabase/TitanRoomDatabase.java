/*
 * Room database with the two snapshot tables, whose list columns are converted through
 * ListConverter and stored in a file named Titanmatka. getTitanRoomDatabase hands out one static
 * instance, built from the application context rather than the caller's context.
 */
package divya.games.android.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {MarketDetailsListTable.class,ProfileDetailListTable.class},version = 1)
@TypeConverters({ListConverter.class})
public abstract class TitanRoomDatabase extends RoomDatabase {

    public abstract NoteDao noteDao();

    public static volatile TitanRoomDatabase titanRoomInstance;

    public static TitanRoomDatabase getTitanRoomDatabase(final  Context context){
        // Double-checked locking: the volatile field lets the unsynchronized first read see a
        // fully built instance, and the second check inside the lock stops two threads from each
        // building one.
        if(titanRoomInstance==null){
            synchronized (TitanRoomDatabase.class){
                if(titanRoomInstance==null)
                    titanRoomInstance= Room.databaseBuilder(context.getApplicationContext(),TitanRoomDatabase.class,"Titanmatka").build();
                          }
                 }
                             return titanRoomInstance;
    }

}
