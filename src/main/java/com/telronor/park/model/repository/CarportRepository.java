/*
 * Lazily created singleton with no operations of its own; get() returns the shared instance,
 * creating it on the first call.
 */
package com.telronor.park.model.repository;

/**
 * 停车场model
 * */
public class CarportRepository {
    private static CarportRepository INSTANCE;

    public static CarportRepository get() {
        if (INSTANCE == null) {
            synchronized (CarportRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CarportRepository();
                }
            }
        }
        return INSTANCE;
    }

}
