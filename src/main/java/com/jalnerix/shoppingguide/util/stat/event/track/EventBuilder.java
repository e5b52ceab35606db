package com.jalnerix.shoppingguide.util.stat.event.track;

/**
 * One tracked event. Callers of two versions name its parts differently: action is the event
 * type, label the element, position the module and type the click type.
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

    public String getAction() {
        return eventType;
    }

    public void setAction(String action) {
        setEventType(action);
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getLabel() {
        return elementName;
    }

    public void setLabel(String label) {
        setElementName(label);
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getPosition() {
        return moduleName;
    }

    public void setPosition(String position) {
        setModuleName(position);
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getType() {
        return clickType;
    }

    public void setType(String type) {
        setClickType(type);
    }

    public String getExtra() {
        return extra;
    }
}
