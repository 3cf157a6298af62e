/*
 * Converts an OrderCart into a SubmitOrderRequest, turning each Double id and user field into an
 * Integer by truncation and copying strings, flags and dates unchanged. Line items are mapped one
 * by one into SubmitOrderLineItem with the same numeric conversion. A null cart, or a null source
 * value, gives null in the matching request field instead of failing.
 */
package com.ixrilix.modules.cart.network.response;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class OrderCartToSubmitOrderReqMapperKt {

   /**
    * The request is built positionally, so each value lines up with a constructor slot by position
    * alone; two Integer ids swapped in the final call would still compile.
    */
   public static final SubmitOrderRequest toSubmitOrderRequest(OrderCart cart) {
      Double orderCartId;
      Integer orderCartIdValue;
      if(cart != null && (orderCartId = cart.getOrderCartId()) != null) {
         // The cast truncates toward zero: 12.9 becomes 12 and -3.7 becomes -3, a value above
         // Integer.MAX_VALUE becomes Integer.MAX_VALUE, and NaN becomes 0.
         orderCartIdValue = (int)orderCartId.doubleValue();
      } else {
         orderCartIdValue = null;
      }
      String patientId = cart != null ? cart.getPatientId() : null;
      Double shippingAddressId;
      Integer shippingAddressIdValue;
      if(cart != null && (shippingAddressId = cart.getShippingAddressId()) != null) {
         shippingAddressIdValue = (int)shippingAddressId.doubleValue();
      } else {
         shippingAddressIdValue = null;
      }
      Double billingAddressId;
      Integer billingAddressIdValue;
      if(cart != null && (billingAddressId = cart.getBillingAddressId()) != null) {
         billingAddressIdValue = (int)billingAddressId.doubleValue();
      } else {
         billingAddressIdValue = null;
      }
      Double paymentCardId;
      Integer paymentCardIdValue;
      if(cart != null && (paymentCardId = cart.getPaymentCardId()) != null) {
         paymentCardIdValue = (int)paymentCardId.doubleValue();
      } else {
         paymentCardIdValue = null;
      }
      Double paymentMethodTypeId;
      Integer paymentMethodTypeIdValue;
      if(cart != null && (paymentMethodTypeId = cart.getPaymentMethodTypeId()) != null) {
         paymentMethodTypeIdValue = (int)paymentMethodTypeId.doubleValue();
      } else {
         paymentMethodTypeIdValue = null;
      }
      Double orderId;
      Integer orderIdValue;
      if(cart != null && (orderId = cart.getOrderId()) != null) {
         orderIdValue = (int)orderId.doubleValue();
      } else {
         orderIdValue = null;
      }
      Double statusId;
      Integer statusIdValue;
      if(cart != null && (statusId = cart.getStatusId()) != null) {
         statusIdValue = (int)statusId.doubleValue();
      } else {
         statusIdValue = null;
      }
      // Non-numeric fields are copied by reference behind the same null-cart guard.
      Boolean expeditedShipping = cart != null ? cart.getExpeditedShipping() : null;
      String notes = cart != null ? cart.getNotes() : null;
      String addedDate = cart != null ? cart.getAddedDate() : null;
      Double addedBy;
      Integer addedByValue;
      if(cart != null && (addedBy = cart.getAddedBy()) != null) {
         addedByValue = (int)addedBy.doubleValue();
      } else {
         addedByValue = null;
      }
      String updatedDate = cart != null ? cart.getUpdatedDate() : null;
      Double updatedBy;
      Integer updatedByValue;
      if(cart != null && (updatedBy = cart.getUpdatedBy()) != null) {
         updatedByValue = (int)updatedBy.doubleValue();
      } else {
         updatedByValue = null;
      }
      Iterable orderLineItems;
      ArrayList<SubmitOrderLineItem> submitLineItems;
      // A missing item list stays null in the request, while an empty list becomes an empty
      // ArrayList, so the two cases stay distinguishable.
      if(cart != null && (orderLineItems = cart.getOrderLineItems()) != null) {
         // collectionSizeOrDefault returns the real size when the source is a Collection and 10
         // otherwise; the value only presizes the list.
         submitLineItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderLineItems, 10));
         for(OrderLineItem item : (Iterable<OrderLineItem>)orderLineItems) {
            Double orderLineItemId;
            Double lineNumber;
            Double itemOrderCartId;
            Double itemStatusId;
            Double itemAddedBy;
            Double itemUpdatedBy;
            // Each item gets the same null-safe truncating conversion for its ids, line number,
            // status and user fields, while the rx id, previous dispense id, copay, priority flag,
            // dates and message status pass through as they are; a null element in the list throws
            // NullPointerException at its first getter.
            submitLineItems.add(new SubmitOrderLineItem((orderLineItemId = item.getOrderLineItemId()) != null
                  ? Integer.valueOf((int)orderLineItemId.doubleValue()) : null,
                  (lineNumber = item.getLineNumber()) != null ? Integer.valueOf((int)lineNumber.doubleValue()) : null,
                  (itemOrderCartId = item.getOrderCartId()) != null
                  ? Integer.valueOf((int)itemOrderCartId.doubleValue()) : null, item.getRxId(),
                  item.getPreviousDispenseId(), item.getCopay(),
                  (itemStatusId = item.getStatusId()) != null ? Integer.valueOf((int)itemStatusId.doubleValue()) : null,
                  item.getPriorityItem(), item.getAddedDate(),
                  (itemAddedBy = item.getAddedBy()) != null ? Integer.valueOf((int)itemAddedBy.doubleValue()) : null,
                  item.getUpdatedDate(),
                  (itemUpdatedBy = item.getUpdatedBy()) != null ? Integer.valueOf((int)itemUpdatedBy.doubleValue())
                  : null, item.getMessageStatus()));
         }
      } else {
         submitLineItems = null;
      }
      String messageErrorText = cart != null ? cart.getMessageErrorText() : null;
      Boolean messageStatus = cart != null ? cart.getMessageStatus() : null;
      return new SubmitOrderRequest(orderCartIdValue, patientId, shippingAddressIdValue, billingAddressIdValue, paymentCardIdValue, paymentMethodTypeIdValue, orderIdValue, statusIdValue, expeditedShipping, notes, addedDate, addedByValue, updatedDate, updatedByValue, submitLineItems, messageErrorText, messageStatus);
   }
}
