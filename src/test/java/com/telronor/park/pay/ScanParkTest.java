package com.telronor.park.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telronor.park.TestServer;
import com.telronor.park.ui.home.ParkingRegisterBySelfActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** B12: scan a lock's QR code to park on its place. */
@RunWith(RobolectricTestRunner.class)
public class ScanParkTest {

    @Before
    public void server() {
        TestServer.get();
    }

    @Test
    public void scanningALockOpensItsPlace() throws Exception {
        Driver d = new Driver("13600000301");
        Device device = d.home();
        device.tap("home_scan_iv");
        device.scan("http://lock.example/s?code=QR2001");
        assertTrue(device.current() instanceof ParkingRegisterBySelfActivity);
    }
}
