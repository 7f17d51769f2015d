/*
 * The start command's host: starts the stand-in server (stubs/server) in this process, then the app from its launcher
 * in Robolectric, and lets a person use it from a terminal or a script file, one command a line (README.md lists them):
 *   screen | tap <id or text> | type <id or text> <text> | back | wait <ms> | shot <file.png> | marker [n] | scan <text>
 *   | tapend <id or text> | photo <name.jpg> | allow | bluetooth on|off | setting <name> <int> | sms <id> <phone> <type>
 *   | reset | restart | push <text> | quit
 * Lines starting with # are comments. After each command the screen is printed.
 */
package stub.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;

import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Console {

    @Test
    public void run() throws Exception {
        int port = Integer.parseInt(System.getProperty("park.port", "8087"));
        StubServer server = StubServer.start(port);
        System.setProperty("park.api.url", "http://127.0.0.1:" + server.port() + "/");
        System.out.println("stub server on http://127.0.0.1:" + server.port() + "/");
        String script = System.getProperty("park.script", "");
        BufferedReader in = new BufferedReader(script.isEmpty()
                ? new InputStreamReader(System.in, "UTF-8") : new FileReader(script));
        try {
            Device device = new Device().launch();
            System.out.print(device.screen());
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                String[] words = line.split("\\s+", 3);
                try {
                    switch (words[0]) {
                        case "quit":
                            return;
                        case "tap":
                            device.tap(line.substring(4).trim());
                            break;
                        case "type":
                            device.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "marker":
                            if (words.length > 1) {
                                device.tapMarker(Integer.parseInt(words[1]));
                                break;
                            }
                            for (int i = 0; i < device.markers().size(); i++) {
                                Marker m = device.markers().get(i);
                                System.out.println("  marker " + i + " \"" + m.getTitle() + "\" at " + m.getPosition().latitude + "," + m.getPosition().longitude);
                            }
                            break;
                        case "back":
                            device.back();
                            break;
                        case "push":
                            device.push(line.substring(4).trim());
                            break;
                        case "wait":
                            device.waitMs(Long.parseLong(words[1]));
                            break;
                        case "shot":
                            device.shot(new File(words[1]));
                            System.out.println("saved " + words[1]);
                            break;
                        case "restart":
                            device.restart();
                            break;
                        case "reset":
                            server.stop();
                            server = StubServer.start(port);
                            break;
                        case "scan":
                            device.scan(line.substring(5).trim());
                            break;
                        case "sms":
                            String[] args = line.split("\\s+");
                            device.type(args[1], server.lastCode(args[2], args[3]));
                            break;
                        case "setting":
                            server.baseSetting(words[1], Integer.parseInt(words[2]));
                            break;
                        case "screen":
                            break;
                        case "tapend":
                            device.tapEnd(line.substring(7).trim());
                            break;
                        case "photo":
                            device.photo(words[1]);
                            break;
                        case "allow":
                            device.allow();
                            break;
                        case "bluetooth":
                            device.bluetooth(words[1].equals("on"));
                            break;
                        default:
                            System.out.println("commands: screen, tap <id|text>, type <id|text> <text>, marker [n], back, wait <ms>, shot <file.png>, scan <text>, setting <name> <int>, sms <id> <phone> <type>, reset, restart, push <text>, tapend <id|text>, photo <name.jpg>, allow, bluetooth on|off, quit");
                            continue;
                    }
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                System.out.print(device.screen());
            }
        } finally {
            in.close();
            server.stop();
        }
    }
}
