/*
 * JUnit tests that start the info MIDlet inside a headless emulator, with an in-memory record
 * store and the system class loader, then read the screen it shows. Each test launches a fresh
 * MIDlet, and the launch helpers read shared static state from MIDletBridge. Tests cover the album
 * form, its fallback without resources, the exit command, pause and resume, and destroy.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.util.concurrent.*;
import javax.microedition.lcdui.*;
import org.junit.Test;
import org.microemu.*;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

public class infoTest {
 static MIDletAccess launch() throws Exception {
  System.setProperty("java.awt.headless", "true");
  Object before = MIDletBridge.getCurrentMIDlet();
  Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "info"});
  // Polls up to 100 times at 100 ms, about 10 s, until a new info instance, not the one current
  // before this launch, shows a screen; it returns even if the wait runs out.
  for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof info
   && MIDletBridge.getCurrentMIDlet() != before && current() != null); i++)
   Thread.sleep(100);
  return MIDletBridge.getMIDletAccess();
 }
 static Displayable current() {
  return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
 }
 /**
  * Once a MIDlet ends, the emulator's Launcher becomes the current MIDlet again.
  */
 static void assertEnded() {
  assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
 }

 @Test public void launchShowsAlbum() throws Exception {
  launch();
  Form form = (Form) current();
  assertEquals("Metallica", form.getTitle());
  assertEquals(2, form.size());
  assertEquals(64, ((ImageItem) form.get(0)).getImage().getWidth());
  StringItem text = (StringItem) form.get(1);
  assertEquals("Альбом: ", text.getLabel());
  assertEquals("Master of Puppets (1986)\nТретий студийный альбом.\n", text.getText());
 }

 @Test public void launchWithoutCoverOrDataShowsEmptyText() throws Exception {
  String[] names = {"cover.jpg", "data.txt"};
  // Moving both resources out of the classpath forces the fallback path; the finally block
  // restores them for later tests.
  for (String name : names)
   new File("target/classes/" + name).renameTo(new File("target/" + name));
  try {
   launch();
   Form form = (Form) current();
   assertEquals(1, form.size());
   assertEquals("", ((StringItem) form.get(0)).getText());
  } finally {
   for (String name : names)
    new File("target/" + name).renameTo(new File("target/classes/" + name));
  }
 }

 @Test public void exitCommandEndsMidlet() throws Exception {
  DisplayAccess display = launch().getDisplayAccess();
  Command exit = ((CommandUI) display.getCurrentUI().getCommandsUI().get(0)).getCommand();
  assertEquals("Выход", exit.getLabel());
  display.commandAction(exit, display.getCurrent());
  assertEnded();
 }

 @Test public void resumeKeepsForm() throws Exception {
  MIDletAccess midlet = launch();
  Displayable form = current();
  midlet.pauseApp();
  midlet.startApp();
  Semaphore shown = new Semaphore(0);
  // callSerially runs after queued display work, so the release signals that the resume has
  // settled before the form is compared.
  midlet.getDisplayAccess().getDisplay().callSerially(shown::release);
  assertTrue(shown.tryAcquire(5, TimeUnit.SECONDS));
  assertSame(form, current());
 }

 @Test public void destroyEndsMidlet() throws Exception {
  launch().destroyApp(true);
  assertEnded();
 }
}
