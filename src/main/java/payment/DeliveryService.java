package payment;

/**
 * Ids are not derived from the constant names; WB_PICK_POINT maps to "wb_pvz".
 */
public enum DeliveryService {
   MEEST("meest"),
   DHL("dhl"),
   WB_COURIER("wb_courier"),
   WB_PICK_POINT("wb_pvz");

   private final String id;

   DeliveryService(String id) {
      this.id = id;
   }

   public final String getId() {
      return this.id;
   }

   /** The service id, as the order's delivery model names it. */
   public final String getCode() {
      return this.id;
   }

   /** The service id, as orders name their delivery type. */
   public final String service() {
      return this.id;
   }
}
