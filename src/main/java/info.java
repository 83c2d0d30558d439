/*
 * A MIDlet that builds one form when it first starts, showing a bundled cover image and a line of
 * text read from a bundled resource, and leaves on its exit command. startApp builds the form only
 * once, initApp wires the form, and getText turns the resource's bytes into Cyrillic-aware text.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class info extends MIDlet implements CommandListener{
 private Display display;
 private Form MainForm;
 private Image img;
 private StringItem StrFromTxt;
 private Command CMD_EXIT = new Command ("Выход",Command.EXIT,1);
 protected void destroyApp(boolean unconditional) 
throws MIDletStateChangeException {
 exitApp();
 }
 protected void pauseApp() {
 }
 protected void startApp() throws MIDletStateChangeException {
 // startApp runs again after every resume from pauseApp, so a null display is the sign that the
 // form has not been built yet.
 if (display == null)
 initApp();
 }
 private void initApp() {
 display = Display.getDisplay(this);
 MainForm = new Form ("Metallica");
 MainForm.setCommandListener(this);
 MainForm.addCommand(CMD_EXIT);
 String text = getText("/data.txt");
 try {
 img = Image.createImage("/cover.jpg");
 } catch (IOException ex) {
 System.out.print(ex.getMessage());
 }
 // If the image fails to load, img stays null and the form shows only the text.
 if (img != null)
 MainForm.append(img);
 StrFromTxt = new StringItem ("Альбом: ", text);
 MainForm.append(StrFromTxt);
 display.setCurrent(MainForm);
 }
 public void exitApp() {
 notifyDestroyed();
 }
 public void commandAction(Command c, Displayable s) {
 if (c == CMD_EXIT)
 exitApp();
 }
 private String getText(String fName) {
 DataInputStream in = new DataInputStream(this.getClass().getResourceAsStream(fName));
 StringBuffer res = new StringBuffer();
 // c is an int so that the end marker -1 stays apart from byte 0xFF; for example 0xC0 (192) plus
 // 848 gives 1040, which is U+0410.
 int c;
 // bytes 0xC0..0xFF are windows-1251 Cyrillic letters, shifted to their Unicode range
 try {while ((c = in.read()) != -1)
res.append((char) ((c >= 0xC0 && c <= 0xFF)? c+848:c));
 in.close();
 } catch (Exception e) { System.err.println("ERROR in getText() "+e); }
 // If reading fails, the method returns whatever text was collected before the error, which may be
 // empty.
 return res.toString();
 }
}
