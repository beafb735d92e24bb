package nl.peldarex.glacier.test.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import nl.peldarex.glacier.Administrator;
import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.administrator.chooser.AbstractValueUnitChooser;
import nl.peldarex.glacier.gui.base.treetable.common.JTreeTable;

/**
 * Drives the administrator's window and its modal dialogs through their components.
 */
public class GuiSupport {

	private static boolean started = false;

	/** Starts the administrator once, as its main does, and returns its window. */
	public static MainFrame frame() throws Exception {
		if (!started) {
			started = true;
			Administrator.main(new String[0]);
		}
		return MainFrame.getInstance();
	}

	public static void edt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	/** Invokes the action on the event thread without waiting, since it may open a modal dialog. */
	public static void later(final Action action) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MainFrame.getInstance().invokeAction(action);
			}
		});
	}

	/** Waits until the action has run. */
	public static void invoke(final Action action) throws Exception {
		edt(new Runnable() {
			public void run() {
				MainFrame.getInstance().invokeAction(action);
			}
		});
	}

	/** Waits for the newest showing dialog other than the given one. */
	public static JDialog dialog(JDialog not) throws Exception {
		for (int i = 0; i < 200; i++) {
			edt(new Runnable() { public void run() {} });
			Window[] windows = Window.getWindows();
			for (int j = windows.length - 1; j >= 0; j--) {
				if (windows[j] instanceof JDialog && windows[j].isShowing() && windows[j] != not) {
					return (JDialog) windows[j];
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog was shown");
	}

	public static JDialog dialog() throws Exception {
		return dialog(null);
	}

	/** Waits until the dialog is closed. */
	public static void closed(JDialog dialog) throws Exception {
		for (int i = 0; i < 200 && dialog.isShowing(); i++) {
			Thread.sleep(50);
		}
		if (dialog.isShowing()) throw new AssertionError("the dialog stayed open");
		edt(new Runnable() { public void run() {} });
	}

	/** All components of the type below the container, in order. */
	public static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) found.add(type.cast(component));
			if (component instanceof Container) found.addAll(all((Container) component, type));
		}
		return found;
	}

	public static <T> T find(Container container, Class<T> type, int index) {
		return all(container, type).get(index);
	}

	/** The text fields of the container that are not part of a combo box or spinner. */
	public static List<JTextField> fields(Container container) {
		List<JTextField> fields = new ArrayList<JTextField>();
		for (JTextField field : all(container, JTextField.class)) {
			if (SwingUtilities.getAncestorOfClass(JComboBox.class, field) == null
					&& SwingUtilities.getAncestorOfClass(JSpinner.class, field) == null) {
				fields.add(field);
			}
		}
		return fields;
	}

	/** Enables a limit chooser and sets its value and unit. */
	public static void limit(AbstractValueUnitChooser chooser, int value, int unit) {
		find(chooser, JCheckBox.class, 0).doClick();
		find(chooser, JSpinner.class, 0).setValue(new Integer(value));
		find(chooser, JComboBox.class, 0).setSelectedIndex(unit);
	}

	/** Clicks the button with the given text. */
	public static void click(Container container, String text) throws Exception {
		for (final AbstractButton button : all(container, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						button.doClick();
					}
				});
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Clicks OK on a dialog that refuses its input and returns the message it shows. */
	public static String refusal(JDialog dialog) throws Exception {
		click(dialog, "OK");
		JDialog message = dialog(dialog);
		String text = message(message);
		answer(message, JOptionPane.OK_OPTION);
		return text;
	}

	public static String message(JDialog dialog) {
		return String.valueOf(find(dialog, JOptionPane.class, 0).getMessage());
	}

	/** Answers a JOptionPane dialog. */
	public static void answer(JDialog dialog, final int option) throws Exception {
		final JOptionPane pane = find(dialog, JOptionPane.class, 0);
		edt(new Runnable() {
			public void run() {
				pane.setValue(new Integer(option));
			}
		});
		closed(dialog);
	}

	/** Starts the administrator if needed and gives it a new, clean configuration. */
	public static MainFrame reset() throws Exception {
		final MainFrame frame = frame();
		edt(new Runnable() {
			public void run() {
				frame.setDirty(false);
				frame.setFile(null);
				frame.setClipboard(null);
				frame.setConfiguration(frame.getNewConfiguration());
			}
		});
		return frame;
	}

	public static JTreeTable table() throws Exception {
		return find(frame().getContentPane(), JTreeTable.class, 0);
	}

	/** Selects the table row that shows the item. */
	public static void select(final Object item) throws Exception {
		final JTreeTable table = table();
		edt(new Runnable() {
			public void run() {
				for (int row = 0; row < table.getRowCount(); row++) {
					if (table.getValueAt(row, 0) == item) {
						table.setRowSelectionInterval(row, row);
						MainFrame.getInstance().getEnabler().updateActions();
						return;
					}
				}
				throw new AssertionError("no row shows " + item);
			}
		});
	}

	/** The text of every row of the tree column. */
	public static List<String> rows() throws Exception {
		final List<String> rows = new ArrayList<String>();
		final JTreeTable table = table();
		edt(new Runnable() {
			public void run() {
				for (int row = 0; row < table.getRowCount(); row++) {
					rows.add(table.getValueAt(row, 0).toString());
				}
			}
		});
		return rows;
	}
}
