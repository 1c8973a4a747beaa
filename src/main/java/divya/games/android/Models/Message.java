/*
 * A message record with id, room, user, type, content and timestamp strings that Gson can fill
 * from JSON and Android can pass between components as a Parcelable. writeToParcel writes the
 * seven fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the entry point Android uses to rebuild instances.
 */
package divya.games.android.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Message implements Parcelable {


    @SerializedName("id")
    public String id;

    @SerializedName("room_id")
    public String roomId;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("user_name")
    public String username;


    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public String content;


    @SerializedName("timestamp")
    public String timestamp;


    /**
     * No-argument constructor for building a message by hand and filling it through the setters.
     */
    public Message() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every value into the wrong field.
     */
    public Message(Parcel in) {
        id = in.readString();
        roomId = in.readString();
        userId = in.readString();
        username = in.readString();
        type = in.readString();
        content = in.readString();
        timestamp = in.readString();
    }

    /**
     * Parcelable requires this field: createFromParcel delegates to the Parcel constructor, and
     * newArray allocates an array of the given size with null entries.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns 0 because only strings are written to the parcel, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(roomId);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(type);
        dest.writeString(content);
        dest.writeString(timestamp);
    }
}
