/*
 * Starts the sound editor once for the whole class and drives it through its menus by the items'
 * visible text. Every Swing access goes through onEdt, so it runs on the event dispatch thread and
 * its exceptions reach the test. Test sounds are written as WAV files with SoundModel into one
 * shared temporary directory. Input dialogs are answered by a background thread that must be
 * started before the click that opens them. After each test, playback is stopped, all windows are
 * disposed and looping is turned off, so no test sees another's state.
 */
package schroeder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the editor through its menus, under Xvfb. */
class SchroederTest {
  /**
   * Static, so the one-time startup and every test share a directory.
   */
  @TempDir
  static File dir;

  @BeforeAll
  static void start() throws Exception {
    MainFrame.main(new String[0]);
    // invokeAndWait returns only after the events main has queued have run, so the frame exists
    // before the first test.
    onEdt(() -> MainFrame.instance().isVisible());
  }

  @AfterEach
  void closeWindows() throws Exception {
    onEdt(() -> {
      PlayAction.stopPlaying();
      for (SoundWindow w : Desktop.instance().getWindows())
        w.dispose();
      // The action toggles looping, so it is only fired while looping is still on.
      if (LoopAction.instance().isLooping())
        LoopAction.instance().actionPerformed(null);
      return null;
    });
  }

  /**
   * invokeAndWait can neither return the task's value nor throw its checked exception, so both are
   * carried back in AtomicReferences and the failure is rethrown here. Errors such as failed
   * assertions are not caught; invokeAndWait wraps them in an InvocationTargetException.
   */
  static <T> T onEdt(Callable<T> task) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> failure = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(task.call());
      } catch (Exception e) {
        failure.set(e);
      }
    });
    if (failure.get() != null)
      throw failure.get();
    return result.get();
  }

  /** A 16-bit WAV file whose channel c, frame i holds samples[c][i]. */
  static File wav(String name, float rate, int[][] samples) throws Exception {
    // Every channel is taken to have as many frames as channel 0; the model's bytes and format
    // become a stream of that many frames for AudioSystem to write.
    SoundModel model = new SoundModel(samples, rate, 16);
    File f = new File(dir, name);
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(model.toBytes(0, samples[0].length)), model.getFormat(),
        samples[0].length), AudioFileFormat.Type.WAVE, f);
    return f;
  }

  static SoundWindow open(File f) throws Exception {
    return onEdt(() -> MainFrame.instance().open(f));
  }

  static JMenuItem item(String menu, String text) {
    JMenuBar bar = MainFrame.instance().getJMenuBar();
    for (int i = 0; i < bar.getMenuCount(); i++) {
      JMenu m = bar.getMenu(i);
      if (m.getText().equals(menu))
        for (int j = 0; j < m.getItemCount(); j++)
          if (m.getItem(j) != null && m.getItem(j).getText().equals(text))
            return m.getItem(j);
    }
    return null;
  }

  /** Clicks the menu item, after checking that it is enabled. */
  static void click(String menu, String text) throws Exception {
    onEdt(() -> {
      JMenuItem it = item(menu, text);
      assertNotNull(it, menu + " > " + text);
      // Checked before doClick so a disabled item fails the test with its menu path in the
      // message.
      assertTrue(it.isEnabled(), menu + " > " + text + " is disabled");
      it.doClick();
      return null;
    });
  }

  static boolean enabled(String menu, String text) throws Exception {
    return onEdt(() -> item(menu, text).isEnabled());
  }

  /** Answers the next input dialog with text, from another thread, while click waits for it. */
  static void answer(String text) {
    // Polls up to 200 times 50 ms for a showing dialog. It runs on its own thread because click
    // blocks the test thread in invokeAndWait until the modal dialog closes.
    Thread answerer = new Thread(() -> {
      for (int tries = 0; tries < 200; tries++) {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) {
            // Filling and confirming go through invokeLater, since Swing components must be
            // changed on the event thread, which keeps serving events while the modal dialog is
            // open.
            SwingUtilities.invokeLater(() -> {
              find(w, JTextField.class).setText(text);
              for (JButton b : buttons(w))
                if (b.getText().equals("OK"))
                  b.doClick();
            });
            // Only the first dialog found is answered, then the thread ends.
            return;
          }
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    answerer.start();
  }

  /**
   * Depth-first in component order: the first match found wins, and null means none.
   */
  static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  static java.util.List<JButton> buttons(Container c) {
    java.util.List<JButton> list = new java.util.ArrayList<>();
    for (Component child : c.getComponents()) {
      if (child instanceof JButton)
        list.add((JButton) child);
      // A JButton is itself a Container, so it is searched too.
      if (child instanceof Container)
        list.addAll(buttons((Container) child));
    }
    return list;
  }

  static int[] ramp(int n, int step) {
    int[] s = new int[n];
    for (int i = 0; i < n; i++)
      s[i] = (i * step) % 30000;
    return s;
  }

  @Test
  void opensAWavFileInItsWindow() throws Exception {
    SoundWindow w = open(wav("ramp.wav", 8000, new int[][] {ramp(400, 7), ramp(400, 11)}));
    assertEquals("ramp.wav", w.getTitle());
    assertSame(w, Desktop.instance().getActiveWindow());
    SoundModel m = w.getModel();
    assertEquals(2, m.getNumChannels());
    assertEquals(400, m.getNumSampleFrames());
    assertEquals(8000f, m.getSampleRate());
    assertEquals(16, m.getSampleSize());
    assertArrayEquals(ramp(400, 11), m.getSamples(1));
  }

  @Test
  void selectsAllAndNone() throws Exception {
    SoundWindow w = open(wav("sel.wav", 8000, new int[][] {ramp(100, 3)}));
    assertFalse(enabled("Edit", "Select None"));
    assertFalse(enabled("Edit", "Copy"));
    click("Edit", "Select All");
    SoundModel.Selection s = w.getModel().getSelection();
    // Channel -1 is all channels, and the selection runs from frame 0 to the frame count, 100.
    assertEquals(-1, s.channel);
    assertEquals(0, s.start);
    assertEquals(100, s.end);
    click("Edit", "Select None");
    assertNull(w.getModel().getSelection());
  }

  @Test
  void copiesTheSelectionAndPlaysTheClipboard() throws Exception {
    SoundWindow w = open(wav("copy.wav", 8000, new int[][] {ramp(800, 5), ramp(800, 9)}));
    // Channel 1, frames 100 up to 500.
    onEdt(() -> { w.getModel().setSelection(1, 100, 500); return null; });
    click("Edit", "Copy");
    SoundModel clip = SoundClipboard.instance().get();
    assertEquals(1, clip.getNumChannels());
    // The clipboard holds just the selected channel; its 400 frames last 50 ms at 8000 Hz, so
    // playback has ended after the 400 ms sleep.
    assertArrayEquals(java.util.Arrays.copyOfRange(ramp(800, 9), 100, 500), clip.getSamples(0));
    click("Sound", "Play Clipboard");
    assertTrue(PlayAction.isPlaying());
    Thread.sleep(400);
    assertFalse(PlayAction.isPlaying());
  }

  @Test
  void playsAndStops() throws Exception {
    // 16000 frames at 8000 Hz last 2 s, so the sound is still playing when Stop is clicked.
    open(wav("long.wav", 8000, new int[][] {new int[16000]}));
    assertFalse(enabled("Sound", "Stop"));
    click("Sound", "Play");
    assertTrue(PlayAction.isPlaying());
    assertTrue(enabled("Sound", "Stop"));
    click("Sound", "Stop");
    assertFalse(PlayAction.isPlaying());
    assertFalse(enabled("Sound", "Stop"));
  }

  @Test
  void disablesStopOnceASoundHasEnded() throws Exception {
    open(wav("blip.wav", 8000, new int[][] {new int[40]}));
    // 40 frames last 5 ms, so each play ends almost at once; forty rounds give a late state update
    // many chances to show.
    for (int play = 0; play < 40; play++) {
      click("Sound", "Play");
      while (PlayAction.isPlaying())
        Thread.sleep(1);
      // Lets events already queued on the event thread run before Stop's state is read.
      onEdt(() -> null);
      assertFalse(enabled("Sound", "Stop"), "after play " + play);
    }
  }

  @Test
  void loopsWhileLoopIsOn() throws Exception {
    // 400 frames last 50 ms, so playing at 300 ms can only come from looping.
    SoundWindow w = open(wav("short.wav", 8000, new int[][] {new int[400]}));
    click("Sound", "Loop");
    assertTrue(LoopAction.instance().isLooping());
    assertTrue(item("Sound", "Loop").isSelected());
    onEdt(() -> { w.getModel().setSelection(0, 0, 400); return null; });
    click("Sound", "Play Selection");
    Thread.sleep(300);
    assertTrue(PlayAction.isPlaying());
    click("Sound", "Loop");
    // With looping off, 200 ms is enough for the current 50 ms pass to end.
    Thread.sleep(200);
    assertFalse(PlayAction.isPlaying());
  }

  @Test
  void changesRateAndSize() throws Exception {
    int[] samples = {256, -512, 32767, 0};
    SoundWindow w = open(wav("rate.wav", 8000, new int[][] {samples}));
    answer("22050");
    click("Sound", "Sample Rate...");
    assertEquals(22050f, w.getModel().getSampleRate());
    answer("8");
    click("Sound", "Sample Size...");
    assertEquals(8, w.getModel().getSampleSize());
    // Going to 8 bits divides by 256: 256 to 1, -512 to -2, 32767 to 127, 0 to 0.
    assertArrayEquals(new int[] {1, -2, 127, 0}, w.getModel().getSamples(0));
    answer("16");
    click("Sound", "Sample Size...");
    // Back at 16 bits the values are multiplied by 256, so 127 gives 32512 and the lost low bits
    // stay lost.
    assertArrayEquals(new int[] {256, -512, 32512, 0}, w.getModel().getSamples(0));
  }

  @Test
  void splitsJoinsAndAddsChannels() throws Exception {
    SoundWindow stereo = open(wav("stereo.wav", 8000, new int[][] {ramp(50, 2), ramp(50, 3)}));
    assertFalse(enabled("Sound", "Join Channels"));
    click("Sound", "Split Channels");
    SoundWindow[] windows = Desktop.instance().getWindows();
    // Split keeps the stereo window and adds one window per channel; the third window holds
    // channel 2.
    assertEquals(3, windows.length);
    assertEquals("stereo.wav [2]", windows[2].getTitle());
    assertArrayEquals(ramp(50, 3), windows[2].getModel().getSamples(0));
    // The stereo window is closed and the first split window made active, so only the two split
    // windows remain to join.
    onEdt(() -> { stereo.dispose(); windows[1].setSelected(true); return null; });
    click("Sound", "Join Channels");
    // Join replaces the two windows with one whose channels keep their order.
    SoundWindow[] after = Desktop.instance().getWindows();
    assertEquals(1, after.length);
    SoundModel joined = after[0].getModel();
    assertEquals(2, joined.getNumChannels());
    assertArrayEquals(ramp(50, 2), joined.getSamples(0));
    assertArrayEquals(ramp(50, 3), joined.getSamples(1));
    click("Sound", "Add Channel");
    assertEquals(3, joined.getNumChannels());
    // An added channel is all zeros and as long as the others.
    assertArrayEquals(new int[50], joined.getSamples(2));
  }

  @Test
  void growsTheWindowToAFullStripForAnAddedChannel() throws Exception {
    SoundWindow w = open(wav("mono.wav", 8000, new int[][] {ramp(50, 2)}));
    int wave = onEdt(() -> w.getContentPane().getComponent(0).getHeight());
    // One channel takes an 80-pixel strip, so two take 160.
    assertEquals(80, wave);
    click("Sound", "Add Channel");
    assertEquals(160, (int) onEdt(() -> w.getContentPane().getComponent(0).getHeight()));
  }

  @Test
  void savesAndReadsBack() throws Exception {
    SoundWindow w = open(wav("orig.wav", 11025, new int[][] {ramp(300, 13)}));
    // The model gets a second, silent channel directly, without the menu.
    onEdt(() -> { w.getModel().addChannel(); return null; });
    File copy = new File(dir, "copy.wav");
    assertTrue(onEdt(() -> MainFrame.instance().save(w, copy)));
    // Saving retitles the window with the new file name.
    assertEquals("copy.wav", w.getTitle());
    SoundModel back = open(copy).getModel();
    assertEquals(11025f, back.getSampleRate());
    assertEquals(2, back.getNumChannels());
    assertArrayEquals(ramp(300, 13), back.getSamples(0));
    assertArrayEquals(new int[300], back.getSamples(1));
  }

  @Test
  void picksAWindowFromTheWindowsMenu() throws Exception {
    SoundWindow first = open(wav("one.wav", 8000, new int[][] {new int[10]}));
    SoundWindow second = open(wav("two.wav", 8000, new int[][] {new int[10]}));
    assertSame(second, Desktop.instance().getActiveWindow());
    // The Windows menu lists windows by title, and choosing one makes it active.
    click("Windows", "one.wav");
    assertSame(first, Desktop.instance().getActiveWindow());
  }
}
