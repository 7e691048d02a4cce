/*
 * SAX handler that turns a layout document into a ViewTable of ViewConfig objects, each holding
 * ButtonConfig children, and a SensorList of SensorConfig objects. startElement creates the
 * current object for sensor_list, sensor, view_table, view or button and fills it from that
 * element's attributes. endElement then attaches the finished sensor, button or view to its
 * parent. Only one current object of each kind is kept, so sensors must sit inside sensor_list,
 * and buttons inside a view inside view_table. The results are read through the two getters once
 * parsing ends.
 */
package com.evvozo.android.RunOtherApk.layout;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class LayoutParser extends DefaultHandler {
	String text;
	/**
	 * Stays null when the document has no sensor_list element, so getSensorList then returns null
	 * and a sensor end tag throws NullPointerException.
	 */
	SensorList sensorList = null;
	SensorConfig sensor;
	/**
	 * Null until a view_table element starts; a view ending before that throws
	 * NullPointerException.
	 */
	ViewTable viewTable;
	ViewConfig view;
	ButtonConfig button;
	public final ViewTable getViewTable() {
		return this.viewTable;
	}
	public final SensorList getSensorList() {
		return this.sensorList;
	}
	/**
	 * DefaultHandler.characters does nothing, so text between tags is ignored and only attributes
	 * carry data.
	 */
	public final void characters(final char[] ch, final int start, final int length) throws SAXException {
		super.characters(ch, start, length);
	}
	public final void endDocument() {
	}
	public final void endElement(final String uri, final String localName, final String qName) {
		text = "";
		// A button ends before its enclosing view, so the view already holds all its buttons when
		// it is added to the table.
		if (localName.equals("sensor")) {
			sensorList.addSensor(sensor);
			System.out.println("add sensor to sensor_list");
		}
		if (localName.equals("button")) {
			view.buttons.add(button);
		} else if (localName.equals("view")) {
			viewTable.views.add(view);
		}
	}
	public final void startDocument() {
	}
	public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
		System.out.println("qname------->" + qName);
		// Elements are matched by local name; unknown names fall through every branch and create
		// nothing.
		text = localName;
		if (text.equals("sensor_list")) {
			System.out.println("start sensor_list");
			sensorList = new SensorList();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("style")) {
					// Integer.valueOf throws NumberFormatException for a non-numeric value, which
					// aborts the parse.
					sensorList.setStyle(Integer.valueOf(attributes.getValue(i)));
					System.out.println("sensor_list  style  " + attributes.getValue(i));
				}
			}
			System.out.println("end sensor_list");
		} else if (text.equals("sensor")) {
			System.out.println("start sensor");
			sensor = new SensorConfig();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("action")) {
					sensor.setAction(attributes.getValue(i));
					System.out.println("sensor  action  " + attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("key")) {
					sensor.setKey(Integer.valueOf(attributes.getValue(i)));
					System.out.println("sensor  key  " + attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("feedback")) {
					// Only the exact values "on" and "off" change feedback; any other value leaves
					// the sensor as constructed.
					if (attributes.getValue(i).equals("on")) {
						sensor.setFeedback(true);
					} else if (attributes.getValue(i).equals("off")) {
						sensor.setFeedback(false);
					}
					System.out.println("sensor  feedback  " + attributes.getValue(i));
				}
			}
		} else if (text.equals("view_table")) {
			viewTable = new ViewTable();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("num")) {
					// num is stored as given; views is filled separately by each view end tag.
					viewTable.num = Integer.valueOf(attributes.getValue(i));
				}
			}
		} else if (text.equals("view")) {
			view = new ViewConfig();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("id")) {
					view.id = Integer.valueOf(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("bg")) {
					view.background = attributes.getValue(i);
				} else if (attributes.getLocalName(i).equals("orientation")) {
					view.orientation = attributes.getValue(i);
				}
			}
		} else if (text.equals("button")) {
			// Missing attributes keep Java defaults, so <button id="3" x="10"/> yields y 0, width
			// 0, height 0 and null type, bg and press.
			button = new ButtonConfig();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("id")) {
					button.id = Integer.valueOf(attributes.getValue(i));
					System.out.println("id = " + button.id);
				} else if (attributes.getLocalName(i).equals("x")) {
					button.x = Integer.valueOf(attributes.getValue(i));
					System.out.println("x = " + button.x);
				} else if (attributes.getLocalName(i).equals("y")) {
					button.y = Integer.valueOf(attributes.getValue(i));
					System.out.println("y = " + button.y);
				} else if (attributes.getLocalName(i).equals("type")) {
					button.type = attributes.getValue(i);
				} else if (attributes.getLocalName(i).equals("width")) {
					button.width = Integer.valueOf(attributes.getValue(i));
					System.out.println("width = " + button.width);
				} else if (attributes.getLocalName(i).equals("height")) {
					button.height = Integer.valueOf(attributes.getValue(i));
					System.out.println("height = " + button.height);
				} else if (attributes.getLocalName(i).equals("bg")) {
					button.background = attributes.getValue(i);
					System.out.println("bg = " + button.background);
				} else if (attributes.getLocalName(i).equals("press")) {
					button.press = attributes.getValue(i);
					System.out.println("press = " + button.press);
				}
			}
		}
	}
}
