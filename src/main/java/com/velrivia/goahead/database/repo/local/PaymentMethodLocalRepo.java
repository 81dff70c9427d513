/*
 * Declares the local store operations insertMethod, taking a list of payment methods, and
 * deleteAll.
 */
package com.velrivia.goahead.database.repo.local;

import com.velrivia.goahead.model.PaymentMethod;

import java.util.List;

public interface PaymentMethodLocalRepo {

    void insertMethod(List<PaymentMethod> paymentMethod);

    void deleteAll();
}
