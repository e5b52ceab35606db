/*
 * Plain mutable holder for one tracked event's type, element name, module name, click type and an
 * extra value. It has no logic, defaults or validation, so every field starts null and stays null
 * until it is set.
 */
package com.jalnerix.shoppingguide.util.stat.event.track;

/**
 * One tracked event: its type, the element and module it happened on, and the click type.
 */
public class EventBuilder {

    private String eventType;
    private String elementName;
    private String moduleName;
    private String clickType;
    private String extra;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getExtra() {
        return extra;
    }
}
