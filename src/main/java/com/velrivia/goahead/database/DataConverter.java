/*
 * Converts a list of PayFromModel to a JSON string with Gson and back; the overload is chosen by
 * argument type.
 */
package com.velrivia.goahead.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrivia.goahead.model.PayFromModel;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class DataConverter {
    public static String ListToPayFromList(List<PayFromModel> payFromModels){
        Gson gson = new Gson();
        String json = gson.toJson(payFromModels);
        return json;
    }

    public static List<PayFromModel> ListToPayFromList(String payFromModelsJSON){
        // A null string gives an empty list, not null.
        if(payFromModelsJSON == null){
            return Collections.emptyList();
        }
        Gson gson = new Gson();
        // The TypeToken keeps the erased element type, so Gson builds PayFromModel objects rather
        // than maps.
        Type listType = new TypeToken<List<PayFromModel>>() {}.getType();
        List<PayFromModel> payFromModels = gson.fromJson(payFromModelsJSON, listType);
        return payFromModels;
    }

}
