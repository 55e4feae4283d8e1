/*
 * Stores a string when the object is built and prints it through a public method that calls a
 * private one.
 */
package main.java.jvm;

public class ObjectCreate {

    private String field;

    public ObjectCreate(String field) {
        this.field = field;
    }

    public void print() {
        show();
    }

    private void show() {
        System.out.println(field);
    }

    public static void main(String[] args) {
        ObjectCreate objectCreate = new ObjectCreate("hello!");
        objectCreate.print();
    }

}
