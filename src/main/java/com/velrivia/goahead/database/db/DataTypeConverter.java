/*
 * Converts a list of CompanyModel to and from a JSON string for Room, using one shared Gson
 * instance, so the list can be stored in a single text column.
 */
package com.velrivia.goahead.database.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrivia.goahead.model.CompanyModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class DataTypeConverter implements Serializable {

    private static Gson gson = new Gson();

    @TypeConverter
    public static List<CompanyModel> stringToList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CompanyModel objects rather than generic maps.
        Type listType = new TypeToken<List<CompanyModel>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<CompanyModel> someObjects) {
        return gson.toJson(someObjects);
    }

}
