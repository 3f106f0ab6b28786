/*
 * Gson fills locations from the "objects" array; the initializer keeps an empty list when the
 * response lacks that key.
 */
package model.location;

import app.location.Location2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's locations: {"meta": {...}, "objects": [Location2]}.
 */
public class LocationList {
    @SerializedName("objects")
    public List<Location2> locations = new ArrayList<>();
}
