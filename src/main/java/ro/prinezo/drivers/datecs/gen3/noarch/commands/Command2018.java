package ro.prinezo.drivers.datecs.gen3.noarch.commands;

/**
 * A command of the Datecs gen3 ("2018") fiscal printer command set.
 */
public class Command2018 {
}
